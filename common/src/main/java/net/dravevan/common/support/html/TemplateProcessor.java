/*
 * Renders a TemplatedObject to a string: FreeMarker loads the template at its path and fills it
 * with its model map.
 */
package net.dravevan.common.support.html;

import freemarker.template.Configuration;

import lombok.RequiredArgsConstructor;

import org.springframework.ui.freemarker.FreeMarkerTemplateUtils;

@RequiredArgsConstructor
public class TemplateProcessor {

  private final Configuration configuration;

  public String process(TemplatedObject template) {
    try {
      return FreeMarkerTemplateUtils.processTemplateIntoString(
          configuration.getTemplate(template.getTemplatePath()), template.asModelMap());
    } catch (Exception e) {
      // Template lookup and rendering failures are rethrown unchecked, keeping the cause.
      throw new RuntimeException(e);
    }
  }
}
