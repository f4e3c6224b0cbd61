/*
 * Maps a user account to the system_account table: its group, a unique username, a password whose
 * length is kept encrypted, auth type, role and theme, plus links to tags and widget metadata. The
 * three-argument constructor records the password's length alongside it, and toString prints that
 * length only for LOCAL accounts. addTag and removeTag update both the account's link set and the
 * tag's own set. copy duplicates the scalar fields but leaves group, tags, widget metadata and the
 * owned-device count unset.
 */
package net.dravevan.schema;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import net.dravevan.Copyable;
import net.dravevan.data.crypto.StringCryptor;

import org.hibernate.annotations.Formula;

@Entity
@NoArgsConstructor
@Table(name = "system_account")
@EqualsAndHashCode(callSuper = false, of = {"username"})
public class SystemAccount extends AbstractEntity implements Copyable {

    @Setter
    @Getter
    @ManyToOne(optional = false)
    private Group group;

    @Setter
    @Getter
    @Column(nullable = false,
            unique = true)
    private String username;

    @Setter
    @Getter
    @Column(length = 256)
    private String password;

    @Setter
    @Getter
    @Column(name = "password_length",
            length = 50)
    @Convert(converter = StringCryptor.class)
    private String passwordLength;

    @Setter
    @Getter
    @Column(nullable = false,
            name = "auth_type")
    @Enumerated(EnumType.STRING)
    private AuthenticationType authType;

    @Setter
    @Getter
    @Column
    @Enumerated(EnumType.STRING)
    private Role role;

    @Setter
    @Getter
    @OneToMany(mappedBy = "account")
    private Set<SystemAccountToTag> tags = new HashSet<>();

    // Deleting the account also removes its widget metadata; tag links get no cascade.
    @Setter
    @Getter
    @OneToMany(mappedBy = "account", cascade = CascadeType.REMOVE)
    private Set<WidgetMetadata> widgetMetadata;

    // Hibernate computes this when the entity is loaded, counting device rows whose owner_id
    // equals this account's id; it has no column of its own.
    @Setter
    @Getter
    @Formula("(select count(*) from device d where d.owner_id = id)")
    private int ownDevices;

    @Setter
    @Getter
    @Column(
            length = 50
    )
    private String theme;

    public SystemAccount(String username, String password, Role role) {
        this.username = username;
        // With a null password, both password and passwordLength stay null; a password of "secret"
        // stores the length "6".
        if (Objects.nonNull(password)) {
            this.password = password;
            this.passwordLength = String.valueOf(password.length());
        }
        this.role = role;
    }

    public void addTag(final SystemAccountToTag systemAccountToTag) {
        this.tags.add(systemAccountToTag);
        // Adds the same link object to the tag's collection so both sides stay in step.
        systemAccountToTag.getTag().add(systemAccountToTag);
    }

    public void removeTag(final Tag tag) {
        // Walks with an explicit iterator so that matching links can be removed mid-loop without a
        // ConcurrentModificationException.
        Iterator<SystemAccountToTag> iterator = tags.iterator();
        while (iterator.hasNext()) {
            SystemAccountToTag sat = iterator.next();
            if (sat.getAccount().equals(this) && sat.getTag().equals(tag)) {
                iterator.remove();
                sat.getTag().remove(sat);
                // After removing the link from both collections, clears its two references so it
                // no longer points at either side.
                sat.setAccount(null);
                sat.setTag(null);
            }
        }
    }

    @Override
    public String toString() {
        String accToString = "SystemAccount{" +
                "id='" + id + '\'' +
                ", createdTime='" + createTime + '\'' +
                ", role='" + role + '\'' +
                ", authentication type='" + authType + '\'' +
                ", username='" + username + '\'';

        // only local accounts carry a password; show its length, never the value
        if (AuthenticationType.LOCAL.equals(authType)) {
            accToString = accToString + ", password " + passwordLength + " characters";
        }
        accToString = accToString + "}";
        return accToString;
    }

    @Override
    public SystemAccount copy() {
        SystemAccount systemAccount = new SystemAccount();
        systemAccount.setId(id);
        systemAccount.setCreateTime(createTime);
        systemAccount.setUsername(username);
        systemAccount.setPassword(password);
        systemAccount.setPasswordLength(passwordLength);
        systemAccount.setAuthType(authType);
        systemAccount.setRole(role);
        systemAccount.setTheme(theme);
        return systemAccount;
    }
}
