// Stand-in for the host's form plug-in type.
package kd.bos.form.plugin;

public interface IFormPlugin {
}
