// Stand-in for the host's import plug-in base: it keeps the import context handed to it.
package kd.bos.form.plugin.impt;

import java.util.List;

import kd.bos.context.RequestContext;

public class BatchImportPlugin {

    private ImportContext context;

    public BatchImportPlugin setContext(RequestContext rc, ImportContext ctx, List<String> startArgs) {
        this.context = ctx;
        return this;
    }

    public ImportContext getContext() {
        return context;
    }

    /**
     * The host takes the batch path when this is true.
     */
    protected boolean isForceBatch() {
        return false;
    }
}
