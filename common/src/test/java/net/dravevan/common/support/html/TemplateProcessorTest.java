/*
 * Checks that TemplateProcessor renders the template named by an object's getTemplatePath, with
 * the object itself reachable as mail. It also checks that a path the loader does not know fails
 * with an exception whose cause is TemplateNotFoundException.
 */
package net.dravevan.common.support.html;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.TemplateNotFoundException;

import org.junit.jupiter.api.Test;

class TemplateProcessorTest {

    /**
     * The template reads getDevice through ${mail.device}, so the expected output ends up holding
     * its value r1.
     */
    public static class Report implements TemplatedObject {
        private final String path;

        Report(String path) {
            this.path = path;
        }

        @Override
        public String getTemplatePath() {
            return path;
        }

        public String getDevice() {
            return "r1";
        }
    }

    @Test
    void rendersTheObjectsTemplateWithTheObjectAsMail() {
        // StringTemplateLoader keeps the templates in memory, so the test needs no template files.
        StringTemplateLoader loader = new StringTemplateLoader();
        loader.putTemplate("backup.ftl", "<p>Backup of ${mail.device} failed</p>");
        Configuration configuration = new Configuration(Configuration.VERSION_2_3_31);
        configuration.setTemplateLoader(loader);
        TemplateProcessor processor = new TemplateProcessor(configuration);

        assertThat(processor.process(new Report("backup.ftl"))).isEqualTo("<p>Backup of r1 failed</p>");
        // "missing.ftl" was never put into the loader.
        assertThatThrownBy(() -> processor.process(new Report("missing.ftl")))
                .hasCauseInstanceOf(TemplateNotFoundException.class);
    }
}
