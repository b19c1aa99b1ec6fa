// Stand-in for AndroidX's ActivityResultLauncher (not served under this name): W launches the
// contract's input under the key's request code.
package f;

public final class f_2 {
    public final d.k_2 registry;
    public final String key;
    public final g.h_2 contract;
    public final int kind;

    public f_2(d.k_2 registry, String key, g.h_2 contract, int kind) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
        this.kind = kind;
    }

    public void W(Object input) {
        registry.launch(key, contract, input);
    }
}
