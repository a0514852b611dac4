// Stand-in for com.yandex.div.core.expression.ExpressionsRuntimeProvider (DivKit, not served), named
// as a type in the billing SDK copy's merged ManualUpdateFragmentFactory; its branch for it is never
// taken by this app.
package com.yandex.div.core.expression;

public class ExpressionsRuntimeProvider {
}
