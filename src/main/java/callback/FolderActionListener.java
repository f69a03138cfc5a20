/*
 * Two tap callbacks for a folder row, each given the row's adapter position.
 */
package callback;

/**
 * What a hidden-folder row reports: a tap on the folder and a tap on its option button, each with
 * the adapter position.
 */
public interface FolderActionListener {
    void onFolderClick(int position);

    void onFolderOptionClick(int position);
}
