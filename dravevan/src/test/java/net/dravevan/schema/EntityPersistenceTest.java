/*
 * Integration tests that build a schema in a temporary HSQL file database from the entities
 * scanned in net.dravevan.schema, then persist, reload and compare entities through JPA. The
 * database, factory and encryption key are static and shared by every test, so each test that
 * writes makes its own group and either commits or rolls back; the one that changes the global key
 * restores it. Reloads go through a fresh EntityManager, so formula counts, stored sets and
 * decrypted passwords come from the stored rows rather than the first manager's cache.
 */
package net.dravevan.schema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceException;

import net.dravevan.data.crypto.StringCryptor;
import net.dravevan.database.DatabaseConfig;
import net.dravevan.database.HsqlConfig;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;

import software.pritanor.core_api.shared.ConnectorType;

class EntityPersistenceTest {

    @TempDir
    static Path dir;

    static DatabaseConfig config;
    static EntityManagerFactory emf;

    @BeforeAll
    static void createSchemaFromEntities() {
        config = new HsqlConfig(dir.resolve("db").toString(), "database key");
        // Set before the factory is built or any row written, since the encrypted columns in every
        // test use this key.
        StringCryptor.setEncryptionKey(config.getEncryptionKey());
        DriverManagerDataSource dataSource = new DriverManagerDataSource(config.getUrl(), config.getUser(), config.getPassword());
        dataSource.setDriverClassName(config.getDriverClassName());
        LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
        factory.setDataSource(dataSource);
        factory.setPackagesToScan("net.dravevan.schema");
        factory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        // With create, Hibernate drops and rebuilds the tables from the entity mappings at
        // startup, so each run starts on an empty schema.
        factory.setJpaPropertyMap(Map.of("hibernate.dialect", config.getDialect(), "hibernate.hbm2ddl.auto", "create"));
        factory.afterPropertiesSet();
        emf = factory.getObject();
    }

    @AfterAll
    static void close() {
        emf.close();
    }

    /**
     * Schedule and Tag require a group through non-optional links, so each test persists its group
     * first.
     */
    private static Group persistGroup(EntityManager em) {
        Group group = new Group();
        group.setLicenseKey("license");
        em.persist(group);
        return group;
    }

    @Test
    void groupWithDevicesCredentialsAndConfigsRoundTrips() {
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        Group group = persistGroup(em);
        Schedule schedule = new Schedule("0 0 * * * ?", "hourly");
        schedule.setGroup(group);
        em.persist(schedule);
        DeviceCredential credential = new DeviceCredential();
        credential.setGroup(group);
        credential.setUsername("admin");
        credential.setPassword("cisco");
        em.persist(credential);
        EnablePassword enable = new EnablePassword();
        enable.setGroup(group);
        enable.setPassword("enable-secret");
        em.persist(enable);
        Port port = new Port(22);
        em.persist(port);
        ConnectorConfigGroup connectors = new ConnectorConfigGroup();
        connectors.setName(ConnectorConfigGroup.DEFAULT_NAME);
        em.persist(connectors);
        ConnectorConfig ssh = new ConnectorConfig();
        ssh.setType(ConnectorType.SSH);
        ssh.addPort(port);
        connectors.addConnector(ssh);
        em.persist(ssh);

        // core is the only device given the schedule, which yields usedOnDevices 1 below; edge is
        // built without one.
        Device core = new Device("10.0.0.1", "core", schedule);
        core.setGroup(group);
        core.setBoundDeviceCredential(credential);
        core.setBoundEnablePassword(enable);
        em.persist(core);
        Device edge = new Device("10.0.0.2", "edge");
        edge.setGroup(group);
        em.persist(edge);
        DeviceConnection connection = new DeviceConnection();
        connection.setGroup(group);
        connection.setDevice(core);
        connection.setDeviceCredential(credential);
        connection.setEnablePassword(enable);
        connection.setPort(port);
        connection.setConnectorConfig(ssh);
        em.persist(connection);
        Tag tag = new Tag();
        tag.setName("lab");
        tag.setGroup(group);
        em.persist(tag);
        // Both devices join the tag, so commit writes two tag_to_device rows and devicesCount
        // reloads as 2.
        core.addTag(tag);
        edge.addTag(tag);

        NetworkScanConfig scan = new NetworkScanConfig();
        scan.setGroup(group);
        scan.setName("lan");
        scan.setSubnets(new HashSet<>(Set.of("10.0.0.0/24", "192.168.1.0/24")));
        em.persist(scan);
        NetxmsConfig netxms = new NetxmsConfig();
        netxms.setGroup(group);
        netxms.setServerAddress("127.0.0.1");
        netxms.setServerPort(4701);
        netxms.setContainers(Set.of("Switches", "Routers"));
        netxms.setUsername("nx");
        netxms.setPassword("nx-secret");
        em.persist(netxms);
        SystemAccount account = new SystemAccount("operator", "secret", Role.ADMIN);
        account.setGroup(group);
        account.setAuthType(AuthenticationType.LOCAL);
        em.persist(account);
        WidgetMetadata<Metadata> widget = new WidgetMetadata<>();
        widget.setAccount(account);
        widget.setWidgetName("grid");
        em.persist(widget);
        // One commit writes everything, and closing the manager drops its cache so the finds below
        // read the database.
        em.getTransaction().commit();
        em.close();

        em = emf.createEntityManager();
        EnablePassword loadedEnable = em.find(EnablePassword.class, enable.getId());
        assertEquals("enable-secret", loadedEnable.getPassword());
        // Counts of 1 rest on core and connection being the only rows that refer to this enable
        // password and to the credential.
        assertEquals(1, loadedEnable.getUsedByDevices());
        assertEquals(1, loadedEnable.getBoundToDevices());
        // The native query bypasses the mapping and reads the raw column, in which the plaintext
        // must not appear.
        Object stored = em.createNativeQuery("select password from enable_password where id = ?1")
                .setParameter(1, enable.getId()).getSingleResult();
        assertFalse(stored.toString().contains("enable-secret"));

        DeviceCredential loadedCredential = em.find(DeviceCredential.class, credential.getId());
        assertEquals("cisco", loadedCredential.getPassword());
        assertEquals(1, loadedCredential.getBoundCount());
        assertEquals(1, loadedCredential.getUsedByCount());
        assertEquals(2, em.find(Tag.class, tag.getId()).getDevicesCount());
        // The schedule formula counts device rows with this schedule_id: core only.
        assertEquals(1, em.find(Schedule.class, schedule.getId()).getUsedOnDevices());

        Device loadedCore = em.find(Device.class, core.getId());
        assertNotNull(loadedCore.getCreateTime());
        assertEquals("license", loadedCore.getGroup().getLicenseKey());
        // The loaded tag equals the persisted one because Tag equality uses only the name.
        assertEquals(Set.of(tag), loadedCore.getTags());
        assertEquals(1, loadedCore.getDeviceConnections().size());

        // Set equality ignores order, so the check holds whatever order the stored values come
        // back in.
        assertEquals(Set.of("10.0.0.0/24", "192.168.1.0/24"), em.find(NetworkScanConfig.class, scan.getId()).getSubnets());
        NetxmsConfig loadedNetxms = em.find(NetxmsConfig.class, netxms.getId());
        assertEquals(Set.of("Switches", "Routers"), loadedNetxms.getContainers());
        assertEquals("nx-secret", loadedNetxms.getPassword());
        SystemAccount loadedAccount = em.find(SystemAccount.class, account.getId());
        // The account was created with a six-character password, and the test expects that length
        // as the text 6.
        assertEquals("6", loadedAccount.getPasswordLength());
        assertEquals(1, loadedAccount.getWidgetMetadata().size());
        em.close();
    }

    @Test
    void scheduleCountsEachImporterThatUsesIt() {
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        Group group = persistGroup(em);
        Schedule schedule = new Schedule("0 0 1 * * ?", "daily");
        schedule.setGroup(group);
        em.persist(schedule);
        for (String address : new String[] {"127.0.0.1", "127.0.0.2"}) {
            NetxmsConfig netxms = new NetxmsConfig();
            netxms.setGroup(group);
            netxms.setServerAddress(address);
            netxms.setServerPort(4701);
            netxms.setContainers(Set.of("Switches"));
            netxms.setUsername("nx");
            netxms.setPassword("nx-secret");
            netxms.setSchedule(schedule);
            netxms.setTrackDefaultSchedule(false);
            em.persist(netxms);
        }
        ZabbixConfig zabbix = new ZabbixConfig();
        zabbix.setGroup(group);
        zabbix.setServerUrl("http://127.0.0.1/zabbix");
        zabbix.setGroups(Set.of("Routers"));
        zabbix.setUsername("zx");
        zabbix.setPassword("zx-secret");
        zabbix.setSchedule(schedule);
        zabbix.setTrackDefaultSchedule(false);
        em.persist(zabbix);
        em.getTransaction().commit();
        em.close();

        em = emf.createEntityManager();
        // The importer formula adds per-table counts: 2 from the netxms table, 1 from the zabbix
        // table and 0 from the other two, giving 3.
        assertEquals(3, em.find(Schedule.class, schedule.getId()).getUsedOnImporters());
        em.close();
    }

    @Test
    void unsavedEntitiesCompareAndCopiesKeepTheirGroup() {
        // Unsaved instances with no id assigned are expected to compare unequal, even when, as
        // with the two Backups, nothing else sets them apart.
        assertNotEquals(new Backup(), new Backup());
        assertNotEquals(new Device("10.0.0.1", "a"), new Device("10.0.0.1", "b"));

        NotificationConfig notification = new NotificationConfig();
        notification.setGroup(new Group());
        // copy() is expected to pass the same Group object along, not a duplicate.
        assertSame(notification.getGroup(), notification.copy().getGroup());
    }

    @Test
    void encryptedEnablePasswordStaysUniqueInItsGroup() {
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        Group group = persistGroup(em);
        // The first password is persisted; the second, with the same group and the same text, is
        // expected to be refused by the database.
        for (int i = 0; i < 2; i++) {
            EnablePassword enable = new EnablePassword();
            enable.setGroup(group);
            enable.setPassword("same");
            if (i == 0)
                em.persist(enable);
            else
                assertThrows(PersistenceException.class, () -> {
                    // flush sends the pending insert inside the lambda, so the database's refusal
                    // is raised where assertThrows catches it.
                    em.persist(enable);
                    em.flush();
                });
        }
        // Rollback leaves no rows from this test in the shared database.
        em.getTransaction().rollback();
        em.close();
    }

    @Test
    void encryptedColumnIsRefusedUnderAnotherKey() {
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        Group group = persistGroup(em);
        // Committed so the group row is there for a second manager to load.
        em.getTransaction().commit();
        em.close();
        try {
            // The key is global, so the finally block restores it for the other tests even if the
            // assertion fails.
            StringCryptor.setEncryptionKey("another key");
            EntityManager other = emf.createEntityManager();
            // A new manager has no cached Group, so find must read and convert the stored row,
            // which is expected to fail under the wrong key.
            assertThrows(PersistenceException.class, () -> other.find(Group.class, group.getId()));
            other.close();
        } finally {
            StringCryptor.setEncryptionKey(config.getEncryptionKey());
        }
    }
}
