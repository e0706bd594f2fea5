// Stand-in backend, account area: deleting the account. The account goes with its
// sessions, addresses, order options, loyalty account and saved cards, so its sessions stop working
// and signing in with its phone or e-mail finds no account. The reason given is kept in
// store().list("account_deletions") {user_id, reason, comment, at}.
package standin.backend;

import standin.backend.Backend.Resp;

import java.util.ArrayList;
import java.util.Map;

import static standin.backend.Backend.map;

public class AccountApi implements Backend.Area {

    /** The reasons the deletion screen offers: 0 is "other" (with a comment), 1 to 5 the listed ones. */
    static final int MAX_REASON = 5;

    @Override
    public void register(Backend b) {
        Store st = b.store();

        // delete_user.php {user_id, token: "Bearer …", reason, comment}.
        b.route("POST", "/wow/delete_user.php", r -> {
            Map<String, Object> u = r.user(r.lng("user_id", -1));
            if (!r.str("token").equals("Bearer " + r.token())) return Resp.fail(403, "La sesión no corresponde a esta cuenta.");
            long reason = r.lng("reason", -1);
            if (reason < 0 || reason > MAX_REASON) return Resp.fail(400, "Elige el motivo por el que eliminas tu cuenta.");
            if (reason == 0 && r.str("comment").isBlank()) return Resp.fail(400, "Cuéntanos el motivo por el que eliminas tu cuenta.");
            long id = Store.id(u);
            st.list("account_deletions").add(map("user_id", id, "reason", reason, "comment", r.str("comment"),
                    "at", System.currentTimeMillis()));
            st.list("openpay_cards").removeIf(c -> CheckoutApi.longOf(c.get("user_id")) == id);
            st.deleteUser(id);
            return Resp.ok(new ArrayList<>());
        });
    }
}
