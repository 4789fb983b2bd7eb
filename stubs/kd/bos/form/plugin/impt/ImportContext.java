// Stand-in for the host's import context.
package kd.bos.form.plugin.impt;

import java.util.HashMap;
import java.util.Map;

import kd.bos.form.IFormView;

/**
 * Options are a plain map; the view is stored, never read.
 */
public class ImportContext {

    private final IFormView view;
    private final String appId;
    private final Map<String, Object> options = new HashMap<>();

    public ImportContext(IFormView view, String appId) {
        this.view = view;
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void addOption(String key, Object value) {
        options.put(key, value);
    }

    public Object getOption(String key) {
        return options.get(key);
    }
}
