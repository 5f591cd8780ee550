package app.braretra;

/** The text typed into a list row, with the row's position. */
public interface ResultListener {
    void onResult(int position, String result);
}
