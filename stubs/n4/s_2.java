// Stand-in for an obfuscated Firebase transport internal (n4.s_2): the target that events are sent to.
package n4;

public abstract class s_2 {
}
