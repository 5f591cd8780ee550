// Stand-in for ButterKnife's internal Utils under its short name (butterknife.a.a_2).
package butterknife.a;

import butterknife.internal.Utils;

public class a_2 extends Utils {
}
