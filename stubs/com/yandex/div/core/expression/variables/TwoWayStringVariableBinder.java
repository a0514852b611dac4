// Stand-in for com.yandex.div.core.expression.variables.TwoWayStringVariableBinder (DivKit, not
// served), built by a branch of the billing SDK copy's merged ManualUpdateFragmentFactory that this
// app never takes. Only the constructor it calls.
package com.yandex.div.core.expression.variables;

import com.yandex.div.core.expression.ExpressionsRuntimeProvider;
import com.yandex.div.core.view2.errors.ErrorCollectors;

public class TwoWayStringVariableBinder {
    public TwoWayStringVariableBinder(ErrorCollectors errorCollectors, ExpressionsRuntimeProvider expressionsRuntimeProvider) {
    }
}
