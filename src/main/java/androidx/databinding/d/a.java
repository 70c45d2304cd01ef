/*
 * Holds one compile-time int constant, dataBinding, for other code to reference.
 */
package androidx.databinding.d;

public final class a
{
  public static final int dataBinding = 2131362004;
}
