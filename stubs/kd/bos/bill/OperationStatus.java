// Stand-in for the host's status in which a bill form opens.
package kd.bos.bill;

public enum OperationStatus {
    ADDNEW
}
