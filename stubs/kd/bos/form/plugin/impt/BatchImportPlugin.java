// Stand-in for the host's import plug-in base.
package kd.bos.form.plugin.impt;

import java.util.List;

import kd.bos.context.RequestContext;

/**
 * setContext keeps only ctx; isForceBatch returns false.
 */
public class BatchImportPlugin {

    private ImportContext context;

    public BatchImportPlugin setContext(RequestContext rc, ImportContext ctx, List<String> startArgs) {
        this.context = ctx;
        return this;
    }

    public ImportContext getContext() {
        return context;
    }

    protected boolean isForceBatch() {
        return false;
    }
}
