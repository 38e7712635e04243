// Stand-in for Play services' PlusCommonExtras: no extras are carried.
package com.google.android.gms.plus.internal;

public class PlusCommonExtras {
}
