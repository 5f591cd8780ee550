// Stand-in for ButterKnife's Unbinder: what a bind call returns.
package butterknife;

public interface Unbinder {
    void unbind();
}
