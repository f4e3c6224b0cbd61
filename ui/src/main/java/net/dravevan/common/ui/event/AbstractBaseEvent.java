/*
 * Spring application event base that carries an optional user, whose tab and session ids it
 * exposes, plus flags read by EventsBroker: pushToUi decides whether the event is queued for the
 * UI at all, and txSyncBeforePush whether queuing waits for the current transaction to commit.
 * createTime orders queued events before they are published.
 */
package net.dravevan.common.ui.event;

import java.util.Objects;

import net.dravevan.common.ui.User;

import org.springframework.context.ApplicationEvent;

public abstract class AbstractBaseEvent<T extends User<T>> extends ApplicationEvent {

    private static final long serialVersionUID = -7818307141164017030L;
    /** Sub tab user credentials */
    private T userInfo;

    /** Whether to push data to the UI or not */
    private boolean pushToUi = true;

    /** Whether to send event even if credentials are null */
    private boolean ignoreUserInfo = false;

    /**
     * Defaults to true, so EventsBroker holds the event until after commit when an uncompleted
     * transaction is active.
     */
    private boolean txSyncBeforePush = true;

    /**
     * Taken from System.nanoTime, so it is only comparable between events of the same JVM;
     * EventsBroker sorts each batch by it.
     */
    public final Long createTime = System.nanoTime();

    /**
     * Sets the event source ({@link ApplicationEvent#source}) to the thread that created this event.
     */
    public AbstractBaseEvent() {
        super(Thread.currentThread());
    }

    /**
     * Returns this for chaining; the returned type stays AbstractBaseEvent<T>, not the subclass.
     */
    public AbstractBaseEvent<T> withUserInfo(final T userInfo) {
        setUserInfo(userInfo);
        return this;
    }

    public boolean hasUserInfo() {
        return Objects.nonNull(getUserInfo());
    }

    /**
     * Returns null when no user is attached; getSessionId behaves the same way.
     */
    public String getTabId() {
        return hasUserInfo() ? getUserInfo().getTabId() : null;
    }

    public String getSessionId() {
        return hasUserInfo() ? getUserInfo().getSessionId() : null;
    }

    @Override
    public String toString() {
        return "BaseEvent{" + "userInfo=" + userInfo + ", pushToUi=" + pushToUi + ", ignoreUserInfo=" + ignoreUserInfo +
                ", txSyncBeforePush=" + txSyncBeforePush + ", createTime=" + createTime + ", tabId=" + getTabId() +
                ", sessionId=" + getSessionId() + '}';
    }

    public T getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(final T userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isPushToUi() {
        return pushToUi;
    }

    public void setPushToUi(final boolean pushToUi) {
        this.pushToUi = pushToUi;
    }

    public boolean isIgnoreUserInfo() {
        return ignoreUserInfo;
    }

    public void setIgnoreUserInfo(final boolean ignoreUserInfo) {
        this.ignoreUserInfo = ignoreUserInfo;
    }

    public boolean isTxSyncBeforePush() {
        return txSyncBeforePush;
    }

    public void setTxSyncBeforePush(final boolean txSyncBeforePush) {
        this.txSyncBeforePush = txSyncBeforePush;
    }

    public Long getCreateTime() {
        return createTime;
    }
}
