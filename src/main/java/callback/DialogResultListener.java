package callback;

public interface DialogResultListener {
    void onResult(int result, boolean highValue);
}
