/*
 * The game's side of the SDK: each method receives one outcome, logins as a token and data string,
 * failures as a code and message.
 */
package brasaria.android.pay;

public interface Brasaria_CallBackListener {
	void Brasaria_InitSuccess();

	void Brasaria_LoginSuccess(String token, String data);

	void Brasaria_SwitchingLoginSuccess(String token, String data);

	void Brasaria_LoginFail(int code, String msg);

	void Brasaria_LogoutSuccess();

	void Brasaria_PaySuccess(String data);

	void Brasaria_PayFail(int code, String msg);

	void Brasaria_Channel_SpreadsResult(String command, String result);
}
