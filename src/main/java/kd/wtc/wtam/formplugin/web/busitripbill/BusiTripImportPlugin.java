/*
 * Import plugin for the trip bill. Before handing the import context to the base class, it
 * disables two radio fields on the form view held by that context and records the context's app id
 * as the appid option. It also forces batch import.
 */
package kd.wtc.wtam.formplugin.web.busitripbill;

import java.lang.reflect.Field;
import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.form.IFormView;
import kd.bos.form.plugin.impt.BatchImportPlugin;
import kd.bos.form.plugin.impt.ImportContext;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.ReflectionUtils;

public class BusiTripImportPlugin extends BatchImportPlugin {

    private static final Log LOG = LogFactory.getLog(BusiTripImportPlugin.class);
    @Override
    public BatchImportPlugin setContext(RequestContext rc, ImportContext ctx, List<String> startArgs) {
        try {
            // The view is read by reflection from the context's declared field named view. If that
            // field is missing or inaccessible, only a warning is logged and the radio fields stay
            // enabled.
            Field view = ctx.getClass().getDeclaredField("view");
            ReflectionUtils.makeAccessible(view);
            IFormView formView = (IFormView)view.get(ctx);
            // 导入时禁用单选框 radiofield1、radiofield2
            formView.setEnable(Boolean.FALSE, "radiofield1", "radiofield2");
            ctx.addOption("appid", ctx.getAppId());
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LOG.warn("BusiTripImportPlugin setContext error={}", e.getMessage());
        }
        // super.setContext runs whether or not the reflection succeeded.
        return super.setContext(rc, ctx, startArgs);
    }

    /**
     * Always true, so every import takes the batch path.
     */
    protected boolean isForceBatch() {
        return true;
    }
}
