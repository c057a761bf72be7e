// Stand-in for an obfuscated Firebase transport internal (n4.j_2): a concrete send target, told apart by identity.
package n4;

public final class j_2 extends s_2 {
}
