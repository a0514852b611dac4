// Stand-in for com.yandex.div.core.view2.errors.ErrorCollectors (DivKit, not served), named as a type
// in the billing SDK copy's merged ManualUpdateFragmentFactory; its branch for it is never taken.
package com.yandex.div.core.view2.errors;

public class ErrorCollectors {
}
