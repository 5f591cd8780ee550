// Stand-in for the support library's AppCompatActivity (short name c_2): a FragmentActivity.
package android.support.v7.app;

public class c_2 extends android.support.v4.app.FragmentActivity {
}
