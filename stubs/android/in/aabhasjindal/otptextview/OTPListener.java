// Stand-in for the otptextview library's OTPListener: told of each change and of the complete OTP.
package in.aabhasjindal.otptextview;

public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
