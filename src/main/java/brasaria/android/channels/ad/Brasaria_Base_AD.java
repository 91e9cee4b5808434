/*
 * Holds one static ad listener through which ad shows, closes, load results, video completion and
 * clicks are reported.
 */
package brasaria.android.channels.ad;

public class Brasaria_Base_AD {
	public static Brasaria_Base_AD_CallBackListener mBrasaria_Base_AD_CallBackListener;

	public interface Brasaria_Base_AD_CallBackListener {
		void Show();

		void Closed();

		void PreparedSuccess();

		void PreparedFailed();

		void VideoAdCompleted();

		void Clicked();
	}
}
