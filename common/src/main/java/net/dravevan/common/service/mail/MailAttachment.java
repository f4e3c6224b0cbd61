/*
 * Immutable file name, MIME type and content bytes for one mail attachment. The constructor
 * rejects null names and types through Lombok's @NonNull checks but accepts null content.
 */
package net.dravevan.common.service.mail;

import java.util.Arrays;
import java.util.Objects;

import lombok.NonNull;

/**
 * Holds all the attached data
 */
public class MailAttachment {

    private final String fileName;
    private final String mimeType;
    private final byte[] content;

    public MailAttachment(@NonNull String fileName, @NonNull String mimeType, byte[] content) {
        this.fileName = fileName;
        this.mimeType = mimeType;
        // The array is stored as passed, without a copy, and getContent returns that same array;
        // clone is the method that copies it.
        this.content = content;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isValid() {
        // True only when content is non-null and holds at least one byte.
        return this.content != null && content.length > 0;
    }

    @Override
    public String toString() {
        return "Attachment{" +
                "fileName='" + fileName + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", content size=" + (Objects.isNull(content) ? "'null'" : "'" + content.length + " bytes'") +
                '}';
    }

    /**
     * Creates a deep clone from the object, including copying of the array containing the content.
     *
     * @return - the cloned object.
     */
    @Override
    protected MailAttachment clone() {
        return new MailAttachment(fileName, mimeType,
                Arrays.copyOf(content, content.length)
        );
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public byte[] getContent() {
        return content;
    }
}
