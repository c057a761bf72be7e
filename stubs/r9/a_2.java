// Stand-in for an obfuscated Firebase in-app-messaging internal (r9.a_2): an event message on a campaign.
package r9;

import com.google.protobuf.v_2;

import java.nio.charset.StandardCharsets;

public final class a_2 extends v_2 {
    private final String campaignId;
    private final String installationId;
    private i_2 type;

    public a_2(String campaignId, String installationId) {
        this.campaignId = campaignId;
        this.installationId = installationId;
    }

    public static void C(r9.a_2 event, i_2 type) {
        event.type = type;
    }

    // The event as bytes (the stand-in encoding is one line of text).
    public byte[] g() {
        return (type + " " + campaignId + " " + installationId).getBytes(StandardCharsets.UTF_8);
    }
}
