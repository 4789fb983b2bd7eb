// Stand-in for the attendance base's bill checks on the current user.
package kd.wtc.wtbs.business.bill;

import java.util.Arrays;
import java.util.Objects;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;

public final class BillUnifyService {

    public static boolean verifyAttFileContainsCurrentUser(DynamicObject[] bills) {
        Long userId = RequestContext.get().getCurrUserId();
        return Arrays.stream(bills).anyMatch(bill -> Objects.equals(bill.get("attfile.userid"), userId));
    }
}
