// Stand-in for an obfuscated protobuf-lite internal (v_2): a message, and its builder that edits a copy.
package com.google.protobuf;

public abstract class v_2 implements Cloneable {
    // A field-by-field copy; messages holding collections copy those too.
    protected v_2 copy() {
        try {
            return (v_2) super.clone();
        }
        catch(CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    public static class a_2 {
        // The message being built; after l() it is this builder's own copy.
        public v_2 e_3;
        private boolean shared = true;

        public a_2(v_2 message) {
            this.e_3 = message;
        }

        // Copy on write: the first edit after creation or after j() works on a fresh copy.
        public final void l() {
            if(shared) {
                e_3 = e_3.copy();
                shared = false;
            }
        }

        public final v_2 j() {
            shared = true;
            return e_3;
        }
    }
}
