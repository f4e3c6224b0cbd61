package net.dravevan.common.ui.widget;

import com.vaadin.data.HasValue;
import com.vaadin.icons.VaadinIcons;
import com.vaadin.shared.Registration;
import com.vaadin.shared.ui.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomField;
import com.vaadin.ui.Notification;
import com.vaadin.ui.ProgressBar;
import com.vaadin.ui.Upload;

import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Set;

import lombok.NonNull;

import net.dravevan.common.ui.UiUtils;

import org.apache.commons.io.FileUtils;
import org.vaadin.viritin.button.MButton;
import org.vaadin.viritin.label.MLabel;
import org.vaadin.viritin.layouts.MHorizontalLayout;
import org.vaadin.viritin.layouts.MVerticalLayout;

/**
 * Vertical layout with the upload button on top and, below it, a row holding the file name, a
 * clear button and a progress bar. That row stays hidden until an upload starts and is hidden
 * again whenever the value is cleared.
 */
public class UploadWidget extends MVerticalLayout {

    private static final long serialVersionUID = -9158419915994416992L;

    private final UploadFieldWrapper uploadFieldWrapper = new UploadFieldWrapper();
    private final MLabel fileNameLabel = new MLabel().withFullWidth().withContentMode(ContentMode.HTML);
    private final ProgressBar progress = new ProgressBar();
    private final MButton clearBtn = new MButton().withVisible(false).withIcon(VaadinIcons.TRASH);
    private final MHorizontalLayout uploadFileLayout;

    /**
     * Maximum length of the displayed file name.
     */
    private int maxFileNameDisplayLength = 20;

    public UploadWidget() {
        // Indeterminate, because the progress listener never sets a bar value; only the bar's
        // visibility changes between start and finish.
        progress.setIndeterminate(true);

        uploadFileLayout = new MHorizontalLayout()
                .withFullWidth()
                .withVisible(false)
                .add(fileNameLabel, 1)
                .add(clearBtn)
                .add(progress)
                .alignAll(Alignment.MIDDLE_LEFT);

        // The intersection cast makes the lambda serializable, so the component can be stored with
        // the session.
        clearBtn.addClickListener(e -> {
            uploadFieldWrapper.clear();
            uploadFileLayout.setVisible(false);
        });

        withMargin(false);
        add(uploadFieldWrapper);
        add(uploadFileLayout);
    }

    public UploadFieldWrapper getUploadField() {
        return uploadFieldWrapper;
    }

    /**
     * Returns whether the upload field is currently uploading or not.
     *
     * @return true if uploading, false otherwise
     */
    public boolean isUploading() {
        return uploadFieldWrapper.isUploading();
    }

    /**
     * Checks if the file is of the expected file type based on its extension.
     * Note that this will work correctly only if the files have correct extensions.
     *
     * @param extension the extension (for example, ".txt")
     * @return true if the file extension matches a expected extension string, false if not
     */
    public boolean matchFileType(@NonNull String extension) {
        // Requires an upload to have started, since the file name is null before that and after a
        // clear. The match is case-sensitive, so ".TXT" does not match ".txt".
        return uploadFieldWrapper.filename.endsWith(extension);
    }

    /**
     * Shows at most maxFileNameDisplayLength characters followed by "...", with the full name as
     * the tooltip. With the default of 20, a 26-character name shows its first 20 characters.
     */
    private void updateFileNameLabel() {
        StringBuilder sb = new StringBuilder();
        sb.append("<em>");
        if (uploadFieldWrapper.getFilename().length() > maxFileNameDisplayLength) {
            // Cut before escaping, so that an entity such as "&amp;" is never split in half.
            sb.append(escapeHtml(uploadFieldWrapper.getFilename().substring(0, maxFileNameDisplayLength)));
            sb.append("...");
            fileNameLabel.setDescription(uploadFieldWrapper.getFilename());
        } else {
            sb.append(escapeHtml(uploadFieldWrapper.getFilename()));
            // Drops a tooltip left over from an earlier, longer name.
            fileNameLabel.setDescription(null);
        }
        sb.append("</em>");

        // The label is in HTML mode, which is why every part of the file name is escaped above.
        fileNameLabel.setValue("<div style=\"font-family: monospace;\">" + sb.toString() + "</div>");
    }

    private static String escapeHtml(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    public void setMaxFileSize(int maxFileSize) {
        uploadFieldWrapper.setMaxFileSize(maxFileSize);
    }

    public void setMaxFileSizeText(String maxFileSizeText) {
        uploadFieldWrapper.setMaxFileSizeText(maxFileSizeText);
    }

    public void clear() {
        uploadFieldWrapper.clear();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.uploadFieldWrapper.setEnabled(enabled);
    }

    /**
     * Takes effect on the next label update, not on the name already shown.
     */
    public void setMaxFileNameDisplayLength(final int maxFileNameDisplayLength) {
        this.maxFileNameDisplayLength = maxFileNameDisplayLength;
    }

    /**
     * Wrapper class for the {@link Upload} class, makes it implement the {@link HasValue} interface.
     */
    private class UploadFieldWrapper extends CustomField<byte[]> {

        private static final long serialVersionUID = -3546187006264690572L;

        private final Upload uploadField = new Upload();

        /**
         * Kept here because the value is set directly in the upload callbacks rather than through
         * setValue. Events are fired by hand with a null old value and userOriginated false. Being
         * a set, it registers the same listener only once.
         */
        private final Set<ValueChangeListener<byte[]>> valueChangeListeners = new HashSet<>();

        /**
         * Lives only for one upload and is not serialized; it is dropped once the bytes are
         * copied.
         */
        private transient ByteArrayOutputStream byteArrayOutputStream;

        /**
         * Maximum file size of uploaded file. When this size is exceeded, the upload gets interrupted.
         */
        private int maxFileSize = -1;

        /**
         * Error notification text when file size is exceeded.
         */
        private String maxFileSizeText = "Max allowed attachment size is %s.";

        private String mimeType;

        private String filename;

        private byte[] data;

        UploadFieldWrapper() {
            this.setWidthUndefined();
            uploadField.setButtonCaption("Choose File");

            // A new buffer for each upload, so bytes from an earlier file never mix into the next
            // one. The whole file is held in memory.
            uploadField.setReceiver((filename, mimeType) -> {
                byteArrayOutputStream = new ByteArrayOutputStream();
                return byteArrayOutputStream;
            });

            uploadField.addProgressListener(this::onProgressBarUpload);
            uploadField.addStartedListener(this::onUploadStarted);
            uploadField.addFinishedListener(this::onUploadFinished);
        }

        /**
         * The clear button is hidden while the transfer runs; the finish callback shows it again.
         */
        private void onUploadStarted(Upload.StartedEvent e) {
            this.filename = e.getFilename();
            this.mimeType = e.getMIMEType();

            updateFileNameLabel();
            clearBtn.setVisible(false);
            progress.setVisible(true);
            uploadFileLayout.setVisible(true);
        }

        private void onUploadFinished(Upload.FinishedEvent e) {
            progress.setVisible(false);
            // A refused or broken upload keeps none of its bytes.
            if (e instanceof Upload.FailedEvent) {
                byteArrayOutputStream = null;
                return;
            }
            clearBtn.setVisible(true);
            this.filename = e.getFilename();
            this.data = byteArrayOutputStream.toByteArray();
            // Releases the buffer; the bytes now live only in data.
            byteArrayOutputStream = null;

            updateFileNameLabel();

            // Listeners read the new bytes through getValue(), since the event carries no old
            // value.
            valueChangeListeners.forEach(listener -> listener.valueChange(
                    new ValueChangeEvent<>(this, null, false)));
        }

        // rejects files over the size limit (a negative limit means no limit) and empty files
        private void onProgressBarUpload(long readBytes, long contentLength) {
            // Checked on every progress callback against the bytes received so far as well as the
            // size the client declares, so a size left unknown or understated cannot pass. With a
            // limit of 1048576, the warning reads "Max allowed attachment size is 1 MB.".
            if (maxFileSize >= 0 && Math.max(readBytes, contentLength) > maxFileSize) {
                uploadField.interruptUpload();
                clear();
                String maxSize = FileUtils.byteCountToDisplaySize(maxFileSize);
                UiUtils.showSanitizedNotification("Warning", String.format(maxFileSizeText, maxSize), Notification.Type.WARNING_MESSAGE);
                // Returns early so that only one warning is shown.
                return;
            }

            // An unknown length, which Vaadin reports as -1, is not taken for an empty file.
            if (contentLength == 0) {
                uploadField.interruptUpload();
                clear();
                UiUtils.showSanitizedNotification("Warning", "File cannot be empty.", Notification.Type.WARNING_MESSAGE);
            }
        }

        @Override
        public Registration addValueChangeListener(ValueChangeListener<byte[]> listener) {

            valueChangeListeners.add(listener);

            return () -> valueChangeListeners.remove(listener);
        }

        /**
         * Returns whether the upload field is currently uploading or not.
         *
         * @return true if uploading, false otherwise
         */
        private boolean isUploading() {
            return uploadField.isUploading();
        }

        @Override
        protected Component initContent() {
            return uploadField;
        }

        @Override
        protected void doSetValue(byte[] value) {
            this.data = value;
            if (value == null) {
                this.mimeType = null;
                this.filename = null;

                uploadFileLayout.setVisible(false);
            }
        }

        @Override
        public byte[] getValue() {
            return data;
        }

        @Override
        public void clear() {
            // The fields are reset before the listeners run, so they already see a null value.
            this.data = null;
            this.mimeType = null;
            this.filename = null;

            uploadFileLayout.setVisible(false);

            valueChangeListeners.forEach(listener -> listener.valueChange(
                    new ValueChangeEvent<>(this, null, false)));

            super.clear();
        }

        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            this.uploadField.setEnabled(enabled);
        }

        /**
         * Sets the maximum allowed file size in bytes, when the file size is exceeded upload gets interrupted.
         *
         * @param maxFileSize Maximum file size in bytes.
         */
        public void setMaxFileSize(final int maxFileSize) {
            // The default -1 means no limit. 0 turns away every file, because non-empty files
            // exceed it and empty files are refused anyway.
            this.maxFileSize = maxFileSize;
        }

        /**
         * Sets the maximum allowed file size in different format. This lets you display the maximum allowed file size in different
         * format, e.g. GB instead of MB.
         * <p>
         * Note: The value is not converted, so the naming is just cosmetic!
         *
         * @param maxFileSizeText maximum file size text
         */
        public void setMaxFileSizeText(final String maxFileSizeText) {
            // Passed to String.format with the size from byteCountToDisplaySize, so it needs
            // exactly one %s.
            this.maxFileSizeText = maxFileSizeText;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getFilename() {
            return filename;
        }
    }
}
