// Stand-in for the host's bill list control.
package kd.bos.list;

public class BillList {

    private int refreshCount;
    private boolean selectionCleared;

    /**
     * Counts calls only; the host's list reloads its rows.
     */
    public void refresh() {
        refreshCount++;
    }

    public void clearSelection() {
        selectionCleared = true;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public boolean isSelectionCleared() {
        return selectionCleared;
    }
}
