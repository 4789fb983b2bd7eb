// Stand-in for the host's answers to a confirmation box.
package kd.bos.form;

public enum MessageBoxResult {
    Yes, No
}
