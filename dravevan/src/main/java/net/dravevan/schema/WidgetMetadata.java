/*
 * Persists widget metadata per account in the widget_metadata table, and a database constraint
 * keeps the combination of widget class name, widget name and account unique. The typed value is
 * transient; only the JSON text in json_value is stored. Code outside this class must therefore
 * serialise value into jsonValue before saving and parse it back after loading, because these
 * setters do not keep the two in step.
 */
package net.dravevan.schema;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "widget_metadata", uniqueConstraints = {
        @UniqueConstraint(name = "UK_widget_class_name_widget_name_account", columnNames = {"widget_class_name", "widget_name", "account_id"})
})
public class WidgetMetadata<T extends Metadata> extends AbstractEntity {

    @Column(name = "widget_class_name")
    private String widgetClassName;

    @Column(name = "widget_name")
    private String widgetName;

    @ManyToOne
    @JoinColumn(name = "account_id")
    private SystemAccount account;

    // Not persisted, so on an entity loaded from the database it stays null until it is set.
    @Transient
    private T value;

    // The column holds up to 10000 characters of serialised value.
    @Column(name = "json_value", length = 10000)
    private String jsonValue;

    @Override
    public String toString() {
        // Includes the id and both forms of the value but leaves out the account.
        return "WidgetMetadata{" +
                "id=" + id +
                ", widgetClassName=" + widgetClassName +
                ", widgetName=" + widgetName +
                ", value=" + value +
                ", jsonValue='" + jsonValue + '\'' +
                '}';
    }

    public String getWidgetClassName() {
        return widgetClassName;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public SystemAccount getAccount() {
        return account;
    }

    public T getValue() {
        return value;
    }

    public String getJsonValue() {
        return jsonValue;
    }

    public void setWidgetClassName(String widgetClassName) {
        this.widgetClassName = widgetClassName;
    }

    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    public void setAccount(SystemAccount account) {
        this.account = account;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void setJsonValue(String jsonValue) {
        this.jsonValue = jsonValue;
    }
}
