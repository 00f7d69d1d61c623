/*
 * Prints the hex ids of one layout, string and color, then reads BannerView's adId slot through
 * its index and prints it beside R.attr.adId.
 */
import com.mf.game.R;

public class Example {
    public static void main(String[] args) {
        System.out.println("R.layout.activity_splash = 0x" + Integer.toHexString(R.layout.activity_splash));
        System.out.println("R.string.ok = 0x" + Integer.toHexString(R.string.ok));
        System.out.println("R.color.black = 0x" + Integer.toHexString(R.color.black));
        // The index constant selects a position in the styleable array, so this value should equal
        // R.attr.adId.
        int adId = R.styleable.BannerView[R.styleable.BannerView_adId];
        System.out.println("R.styleable.BannerView[R.styleable.BannerView_adId] = 0x" + Integer.toHexString(adId)
                + " (R.attr.adId = 0x" + Integer.toHexString(R.attr.adId) + ")");
    }
}
