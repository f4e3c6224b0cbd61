/*
 * Tests one query condition on backups rendered two ways: as RSQL text by RSQLVisitor and as an
 * in-memory predicate by PredicateVisitor, which filters three backups built by the helper.
 */
package net.dravevan.query;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import com.github.rutledgepaulv.qbuilders.conditions.Condition;
import com.github.rutledgepaulv.qbuilders.visitors.PredicateVisitor;
import com.github.rutledgepaulv.qbuilders.visitors.RSQLVisitor;

import net.dravevan.schema.Backup;

import org.junit.jupiter.api.Test;

import software.pritanor.core_api.shared.BackupType;

class BackupQueryTest {

    private static Backup backup(long id, long createTime, BackupType type) {
        Backup backup = new Backup();
        backup.setId(id);
        backup.setCreateTime(createTime);
        backup.setType(type);
        return backup;
    }

    @Test
    void queryOverTypeAndCreateTimeFiltersBackups() {
        Condition<BackupQuery> condition = new BackupQuery().type().eq(BackupType.CLI)
                .and().createTime().gt(1000L);

        // and() joins the two clauses with a semicolon, and each value is written as quoted text,
        // the number included.
        assertEquals("type==\"CLI\";createTime=gt=\"1000\"", condition.query(new RSQLVisitor()));

        // Backup 1 fails createTime > 1000 with 500 and backup 3 fails the type check with null,
        // so only backup 2 (CLI, 1500) passes.
        List<Backup> backups = List.of(backup(1, 500, BackupType.CLI), backup(2, 1500, BackupType.CLI),
                backup(3, 2500, null));
        List<Long> found = backups.stream().filter(condition.query(new PredicateVisitor<>()))
                .map(Backup::getId).collect(Collectors.toList());
        assertEquals(List.of(2L), found);
    }
}
