// Stand-in for the host's event sent to a plug-in when a form it opened closes.
package kd.bos.form.events;

public class ClosedCallBackEvent {
}
