/*
 * Tests of the import through BusiTripImportPlugin.
 */
package kd.wtc.wtam.formplugin.web.busitripbill;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.form.IFormView;
import kd.bos.form.plugin.impt.ImportContext;

class BusiTripImportPluginTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own view and plugin.
     */
    private final IFormView view = new IFormView("wtam_busitripbill", null, null);
    private final BusiTripImportPlugin plugin = new BusiTripImportPlugin();

    @Test
    void importDisablesRadioFieldsAndPassesAppId() {
        ImportContext ctx = new ImportContext(view, "wtam");
        // setContext returns the plugin itself.
        assertSame(plugin, plugin.setContext(RequestContext.get(), ctx, List.of()));
        assertFalse(view.isEnable("radiofield1"));
        assertFalse(view.isEnable("radiofield2"));
        assertEquals("wtam", ctx.getOption("appid"));
        assertTrue(plugin.isForceBatch());
    }

    @Test
    void contextWithoutViewFieldLeavesFieldsEnabled() {
        // The empty anonymous subclass is the only difference from the first test; with it the
        // fields stay enabled and no appid is set, yet the plugin still keeps the context.
        ImportContext ctx = new ImportContext(view, "wtam") { };
        plugin.setContext(RequestContext.get(), ctx, List.of());
        assertTrue(view.isEnable("radiofield1"));
        assertNull(ctx.getOption("appid"));
        assertSame(ctx, plugin.getContext());
    }
}
