/*
 * Objects that name a template path and supply their own rendering model.
 */
package net.dravevan.common.support.html;

import java.util.HashMap;
import java.util.Map;

public interface TemplatedObject {

  String getTemplatePath();

  default Map<String, Object> asModelMap() {
    Map<String, Object> model = new HashMap<>();
    // The default model exposes the object under the key "mail".
    model.put("mail", this);

    return model;
  }
}
