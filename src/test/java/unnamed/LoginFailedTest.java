package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import org.junit.Test;

/** A run of its own: the session thread keeps its streams in statics, one session a run. */
public class LoginFailedTest
{
    @Test
    public void logInWithAWrongPasswordFails() throws Exception
    {
        Phone.start();
        bs.connectPending = 1; // as if the check had said ready
        LoginPainter.userId = "andi";
        LoginPainter.password = "wrong";
        keys(DOWN, DOWN, FIRE);
        assertEquals(2, bs.screenState);
        waitFor(() -> ServerConfig2.msgLoginFailed.equals(LoginPainter.statusMessage));
    }
}
