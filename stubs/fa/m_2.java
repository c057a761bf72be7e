// Stand-in for an obfuscated Firebase in-app-messaging internal (fa.m_2): a campaign's metadata; a marks a test message.
package fa;

public final class m_2 {
    public final boolean a;
    private final String campaignId;

    public m_2(String campaignId, boolean a) {
        this.campaignId = campaignId;
        this.a = a;
    }

    public String b() {
        return campaignId;
    }
}
