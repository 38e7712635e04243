// Stand-in for the Plus client that the first commit's plus/e.java builds on connect. It answers
// for the session's account: its name, and a person made from it (the first commit's Person
// interfaces in plus/a/a): "ann.lee@example.com" is Ann Lee, with no gender, an avatar and no
// cover. No network is used.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.internal.u;
import com.google.android.gms.plus.a.a.a_2;
import com.google.android.gms.plus.a.a.b_2;
import com.google.android.gms.plus.a.a.d;
import com.google.android.gms.plus.a.a.e;

public class g implements h {
    final PlusSession session;

    public g(Context context, Looper looper, u clientSettings, PlusSession session, q connectedListener, r connectionFailedListener) {
        this.session = session;
    }

    public String getAccountName() {
        return session.accountName;
    }

    public a_2 getCurrentPerson() {
        String local = session.accountName.split("@")[0];
        String[] parts = local.split("[._]", 2);
        final String given = capitalised(parts[0]);
        final String family = parts.length > 1 ? capitalised(parts[1]) : "";
        final String image = "https://lh3.googleusercontent.example/" + local + "/photo.jpg?sz=50";
        return new a_2() {
            public b_2 e() { return null; }
            public boolean f() { return false; }
            public String g() { return (given + " " + family).trim(); }
            public int h() { return 2; }
            public d i() { return () -> image; }
            public boolean j() { return true; }
            public e k() {
                return new e() {
                    public String e() { return family; }
                    public String f() { return given; }
                };
            }
        };
    }

    static String capitalised(String word) {
        return word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1);
    }
}
