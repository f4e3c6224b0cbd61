/*
 * Static helpers for Vaadin Framework UI code: guarded UI.access calls, prebuilt layouts and
 * progress bars, top-right notifications, window showing, lazily built collapsible panels,
 * reflective field lookup, in-place replacement of equal items in sets and maps, view-link
 * building, and splitting text on newlines into line-broken content. The methods share no state.
 * The notification helpers without a Page argument and getLink read the current Page or UI from
 * Vaadin's thread-local context, so they must run where that context is set.
 */
package net.dravevan.common.ui;

import com.vaadin.event.ShortcutListener;
import com.vaadin.icons.VaadinIcons;
import com.vaadin.server.Page;
import com.vaadin.shared.Position;
import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;
import com.vaadin.ui.ProgressBar;
import com.vaadin.ui.UI;
import com.vaadin.ui.Window;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.NonNull;

import net.dravevan.common.ui.components.html.br.Br;
import net.dravevan.common.ui.components.html.span.Span;
import net.dravevan.common.ui.html.element.AbstractHTMLElement;
import net.dravevan.common.ui.html.element.DivElement;
import net.dravevan.common.ui.html.element.TextElement;
import net.dravevan.common.ui.html.element.brs.LineBreakElement;

import org.springframework.web.util.HtmlUtils;
import org.vaadin.addons.stackpanel.StackPanel;
import org.vaadin.alump.lazylayouts.LazyVerticalLayout;
import org.vaadin.viritin.layouts.MCssLayout;
import org.vaadin.viritin.layouts.MPanel;

public class UiUtils {

    private UiUtils() {
        // utility
    }

    // access the UI with given runnable, only if the UI is attached and its not
    // being closed
    public static void accessUi(UI uiToAccess, @NonNull Runnable runnable) {

        // UI.access queues the runnable under the session lock; when the UI is null, detached or
        // closing, the runnable is dropped without notice.
        if (uiToAccess != null && uiToAccess.isAttached() && !uiToAccess.isClosing()) {
            uiToAccess.access(runnable);
        }
    }

    // run the runnable directly if 'uiThread' is the current thread, otherwise access the UI with it
    public static void accessUi(UI uiToAccess, @NonNull Thread uiThread, @NonNull Runnable runnable) {

        // On the UI's own thread the runnable runs at once, synchronously. From any other thread
        // it falls back to the same guarded access as above, so it may also be dropped.
        if (Objects.equals(uiThread, Thread.currentThread())) {
            runnable.run();
        } else if (uiToAccess != null && uiToAccess.isAttached() && !uiToAccess.isClosing()) {
            uiToAccess.access(runnable);
        }
    }

    public static LazyVerticalLayout buildLazyVerticalLayout() {
        // Full width, children centred, spacing on, and an indeterminate progress bar shown while
        // more content loads.
        LazyVerticalLayout lazyVerticalLayout = new LazyVerticalLayout();

        lazyVerticalLayout.setWidth("100%");
        lazyVerticalLayout.setDefaultComponentAlignment(Alignment.MIDDLE_CENTER);
        lazyVerticalLayout.setLazyLoadingIndicator(buildIndeterminateProgressBar());
        lazyVerticalLayout.setSpacing(true);

        return lazyVerticalLayout;
    }

    /**
     * @deprecated Use {@link AbstractComponent#addShortcutListener(ShortcutListener)} instead
     */
    @Deprecated
    public static void registerShortcutListener(final int keyCode, final Runnable runnable, final AbstractComponent... components) {
        // One listener with an empty caption and no modifier keys is shared by every component
        // passed; a null array registers nothing.
        ShortcutListener shortcutListener = new ShortcutListener("", keyCode, (int[]) null) {

            @Override
            public void handleAction(Object sender, Object target) {
                runnable.run();
            }
        };

        if (components != null) {
            for (AbstractComponent component : components) {
                component.addShortcutListener(shortcutListener);
            }
        }
    }

    public static Component buildIndeterminateProgressBar() {
        // Undefined width lets the bar take its natural size; indeterminate makes it animate
        // without a progress value.
        ProgressBar progressBar = new ProgressBar();

        progressBar.setWidthUndefined();
        progressBar.setIndeterminate(true);

        return progressBar;
    }

    /**
     * @deprecated Use {@link #showSanitizedNotification(String, String, Notification.Type)} instead
     */
    @Deprecated
    public static void showNotification(String title, String description, Notification.Type type) {
        showNotification(title, description, type, Page.getCurrent());
    }

    /**
     * @deprecated Use {@link #showSanitizedNotification(String, String, Notification.Type)} instead
     */
    @Deprecated
    public static void showNotification(String title, String description, Notification.Type type, Page page) {
        // The final true lets the description be rendered as HTML. The description is concatenated
        // unescaped, so any markup in it is rendered.
        Notification notification = new Notification(
                title,
                "<div><br><div class=\"v-Notification-description\">" + description + "</div></div>",
                type,
                true);

        notification.setPosition(Position.TOP_RIGHT);
        notification.setDelayMsec(5000);

        notification.show(page);
    }

    public static void showSanitizedNotification(String title, String description, Notification.Type type) {

        // Title and description are both escaped with Spring's HtmlUtils before going into the
        // HTML wrapper, so markup in them shows as text. The notification stays five seconds at
        // top right.
        Notification notification = new Notification(
                HtmlUtils.htmlEscape(title),
                "<div><br><div class=\"v-Notification-description\">" + HtmlUtils.htmlEscape(description) + "</div></div>",
                type,
                true);

        notification.setPosition(Position.TOP_RIGHT);
        notification.setDelayMsec(5000);

        notification.show(Page.getCurrent());
    }

    public static void showSanitizedNotification(String title, AbstractHTMLElement<?> element, Notification.Type type) {

        // Builds the same wrapper as the string overload, a line break followed by a description
        // div, from element objects. Only the title is escaped here; the element is inserted
        // exactly as it composes itself.
        String composed = new DivElement()
                .withContent(new LineBreakElement())
                .withContent(
                        new DivElement()
                                .withClassName("v-Notification-description")
                                .withContent(element)
                )
                .composeHTMLElement();

        Notification notification = new Notification(
                HtmlUtils.htmlEscape(title),
                composed,
                type,
                true);

        notification.setPosition(Position.TOP_RIGHT);
        notification.setDelayMsec(5000);

        notification.show(Page.getCurrent());
    }

    public static void showWindow(Window window, UI ui) {
        showWindow(window, ui, true);
    }

    public static void showWindow(Window window, UI ui, boolean center) {
        // A window already in the UI is not added twice but raised above the others.
        if (!ui.getWindows().contains(window)) {
            ui.addWindow(window);
        } else {
            window.bringToFront();
        }

        if (center) {
            window.center();
        }

        window.focus();
    }

    public static MPanel createStackPanel(final UI ui, final String caption, final boolean initiallyOpened, final Consumer<MPanel> builder) {
        // The builder fills the panel content on first open only; the null check keeps later
        // toggles from rebuilding it.
        MPanel stack = new MPanel().withCaption(caption).withStyleName("borderless");

        final StackPanel stackExtension = StackPanel.extend(stack);

        stackExtension.addToggleListener(toggleEvent -> {
            if (toggleEvent.isOpen()) {
                if (stack.getContent() == null) {
                    builder.accept(stack);
                }

                // Every opening scrolls the content into view, including reopenings after the
                // first build.
                ui.scrollIntoView(stack.getContent());
            }
        });

        // Panels that start open are built at once; closed ones stay empty until the user first
        // opens them.
        if (initiallyOpened) {
            if (stack.getContent() == null) {
                builder.accept(stack);
            }
        } else {
            stackExtension.close();
        }

        stackExtension.setToggleDownIcon(VaadinIcons.ANGLE_DOWN);
        stackExtension.setToggleUpIcon(VaadinIcons.ANGLE_UP);

        return stack;
    }

    public static Field findField(@NonNull Class<?> cls, @NonNull String fieldName) throws ExceptionInInitializerError {
        try {
            // getDeclaredField sees only fields declared on cls itself, not inherited ones;
            // setAccessible lets private fields be read and written.
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);

            return field;
        } catch (NoSuchFieldException e) {
            // Wrapping the checked exception in an unchecked Error lets callers use this in static
            // initialisers without a try block.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Re-inserts into oldSet those items of newList that oldSet already contains,
     * so the instances from newList take the place of the old ones.
     * newList is reduced to the items also present in oldSet.
     *
     * @param oldSet  Set object in which the replace will occur.
     * @param newList List of new items.
     */
    public static void replace(final Set<Object> oldSet, final List<Object> newList) {
        // Example: oldSet {a, b} and newList [b2, c] with b2.equals(b); retainAll leaves newList
        // as [b2].
        newList.retainAll(oldSet); // items that remain in newList could've changed

        if (!newList.isEmpty()) {
            // Remove-then-add is needed because Set.add ignores an element equal to one already
            // present. Afterwards oldSet holds a and the new instance b2.
            oldSet.removeAll(newList); // but we have to update them
            oldSet.addAll(newList);
        }
    }

    public static boolean replace(final Object key, final Map<Object, Object> map) {
        // Removing and re-putting keeps the same value; in an insertion-ordered map such as
        // LinkedHashMap, it moves the entry to the end. Returns false if the key was absent or
        // held no non-null value.
        Object value = map.remove(key);
        if (value != null) {
            map.put(key, value);
            return true;
        }

        return false;
    }

    public static boolean replace(final Map<Object, Object> map, final Object value) {
        boolean updated = false;

        Object key = null;

        // Linear scan; only the first entry whose value equals the given one is chosen.
        for (Map.Entry<Object, Object> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                key = entry.getKey();
                break;
            }
        }

        if (key != null) {
            // Puts the passed instance under that key, replacing the equal old value object; with
            // no match the map is left unchanged and false is returned.
            map.put(key, value);
            updated = true;
        }

        return updated;
    }

    // builds an absolute link to the given view path
    public static String getLink(String viewPath) {
        // Built from the current page location: scheme, then ://, then the authority (host and
        // port), then /#! and the view path. Any context path or query of the current location is
        // dropped.
        URI location = UI.getCurrent().getPage().getLocation();

        return location.getScheme() +
                "://" +
                location.getAuthority() +
                "/#!" +
                viewPath;
    }

    public static String getNavigation(String viewName, String params) {
        // Only params is lower-cased, the view name keeps its case, and params must not be null.
        // Example: ("Orders", "ID42") gives Orders/id42.
        return viewName + "/" + params.toLowerCase();
    }

    /**
     * Parses the input string and finds every newline character to new line html
     * element, displaying the result in the mCssLayout parameter.
     *
     * @param mCssLayout Container where the parsed string will be added into.
     * @param string     Parsed string.
     */
    public static void addStringWithLineSeparator(final MCssLayout mCssLayout, final String string) {
        int currentCharIndex = 0;
        // Only \n is matched, so a carriage return from \r\n stays at the end of the preceding
        // segment.
        Pattern lineSeparatorPattern = Pattern.compile("\n");
        Matcher matcher = lineSeparatorPattern.matcher(string);

        while (matcher.find()) {
            int startIndex = matcher.start();
            int endIndex = matcher.end();
            // A Br is added only after a non-empty segment, so leading or consecutive newlines add
            // no extra breaks. Trace "a\n\nb": span a and a Br; the second newline is skipped
            // because the index equals its start; then span b after the loop.
            if (currentCharIndex < startIndex) {
                mCssLayout.add(new Span(string.substring(currentCharIndex, startIndex)));
                mCssLayout.add(new Br());
            }
            currentCharIndex = endIndex;
        }

        // Text after the last newline gets no trailing Br, while "a\n" yields span a and one Br.
        if (currentCharIndex < string.length()) {
            mCssLayout.add(new Span(string.substring(currentCharIndex)));
        }
    }

    /**
     * Parses the input string and finds every newline character to new line html
     * element, displaying the result in the HTMLElements parameter.
     *
     * @param parent Container where the parsed string will be added into.
     * @param string Parsed string.
     */
    public static void addStringWithLineSeparator(final AbstractHTMLElement<?> parent, final String string) {
        int currentCharIndex = 0;
        Pattern lineSeparatorPattern = Pattern.compile("\n");
        Matcher matcher = lineSeparatorPattern.matcher(string);

        while (matcher.find()) {
            int startIndex = matcher.start();
            int endIndex = matcher.end();
            if (currentCharIndex < startIndex) {
                // Same splitting as the MCssLayout overload, but it adds text and line-break
                // elements to parent instead of Span and Br components.
                parent.withContent(TextElement.of(string.substring(currentCharIndex, startIndex)));
                parent.withContent(new LineBreakElement());
            }
            currentCharIndex = endIndex;
        }

        if (currentCharIndex < string.length()) {
            parent.withContent(TextElement.of(string.substring(currentCharIndex)));
        }
    }
}
