/*
 * Checks that a Validator built with the default rules rejects an Order whose @Required list holds
 * one valid Line and one null. A null element fails validation even when the list itself is set
 * and its other element is valid.
 */
package com.obravia.android.data.api.validation;

import static org.junit.Assert.assertFalse;

import com.obravia.android.data.api.validation.rules.annotationvalidators.annotations.Required;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class ValidatorTest {

    static class Line {
        @Required
        String name;
    }

    static class Order {
        @Required
        List<Line> lines;
    }

    @Test
    public void aNullInARequiredListFailsTheValidation() {
        Order order = new Order();
        Line line = new Line();
        line.name = "a";
        order.lines = Arrays.asList(line, null);
        assertFalse(new Validator.Builder().useDefaultRules().build().validate(order));
    }
}
