// Replaces the maker's shared library software.pritanor: the servlet-container (WAR) start of an application.
package software.pritanor.starter;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

/**
 * A servlet container starts the application from the classes that getParentSourceClasses names.
 */
public abstract class AbstractCommonWarServletSupportInitializer extends SpringBootServletInitializer {

    protected abstract Class<?>[] getParentSourceClasses();

    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder builder) {
        return builder.sources(getParentSourceClasses());
    }
}
