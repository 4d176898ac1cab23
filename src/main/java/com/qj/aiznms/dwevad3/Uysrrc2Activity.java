/*
 * Displays a layout on creation and otherwise holds stand-alone methods that share no state. There
 * are three static methods printing "Hello" and four that throw a RuntimeException wrapping a
 * checked exception. Five print a message chosen by comparing clock reads, two return the current
 * Date, and six are empty loops. onCreate calls none of them.
 */
package com.qj.aiznms.dwevad3;

import android.app.Activity;
import android.os.Bundle;

import com.qj.aiznms.R;

import java.util.Date;

public class Uysrrc2Activity extends Activity {

    /**
     * Ignores args and writes one "Hello" line to standard output.
     */
    public static void printHelloFirst(String[] args)
    {
        System.out.println("Hello");
    }
    public static void printHelloSecond(String[] args)
    {
        System.out.println("Hello");
    }
    public static void printHelloThird(String[] args)
    {
        System.out.println("Hello");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework requires the superclass onCreate to run; restoring from savedInstanceState
        // is left to it.
        super.onCreate(savedInstanceState);
        // Inflates the layout resource as the activity's whole content; no views are referenced
        // afterwards.
        setContentView(R.layout.aiznms_com_qj_aiznms_dwevad3_activity_uysrrc2);
    }

    /**
     * Compares the starting read l1 with later reads. An earlier read prints the first message,
     * which needs the wall clock to be set back, and a read in the same millisecond prints the
     * second. Anything later prints the third. Because the else-if reads the clock once more, a
     * tick between the two tests skips the second message.
     */
    void checkTimeOne() {
        long l1 =  System.currentTimeMillis();
        // A read in the same millisecond as l1 makes this test false and moves on to the else-if.
        if(System.currentTimeMillis() < l1)
            System.out.println("Time travelling, woo hoo!");
        else if(System.currentTimeMillis() == l1)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * Never returns normally: the Exception thrown inside try is caught and rethrown unchecked,
     * keeping "Failed" as the cause's message.
     */
    void throwFailure() {
        try{
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeTwo() {
        long l1 =  System.currentTimeMillis();
        if(System.currentTimeMillis() < l1)
            System.out.println("Time travelling, woo hoo!");
        else if(System.currentTimeMillis() == l1)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * Captures the time at the moment of the call, not when the activity was created.
     */
    Date currentDate() {
        // create a date object with the current time
        return new Date();
    }

    void checkTimeThree() {
        long l1 =  System.currentTimeMillis();
        if(System.currentTimeMillis() < l1)
            System.out.println("Time travelling, woo hoo!");
        else if(System.currentTimeMillis() == l1)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void throwFailureTwo() {
        try{
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateTwo() {
        // create a date object with the current time
        return new Date();
    }

    void checkTimeFour() {
        long l1 =  System.currentTimeMillis();
        if(System.currentTimeMillis() < l1)
            System.out.println("Time travelling, woo hoo!");
        else if(System.currentTimeMillis() == l1)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void checkTimeFive() {
        long l1 =  System.currentTimeMillis();
        if(System.currentTimeMillis() < l1)
            System.out.println("Time travelling, woo hoo!");
        else if(System.currentTimeMillis() == l1)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * Wraps and rethrows like throwFailure, so stack traces show this method as the origin of both
     * exceptions.
     */
    void throwFailureThree() {
        try{
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailureFour() {
        try{
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ten empty iterations, i from 0 up to 9; the five loops after it match it exactly.
     */
    void loopOne()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void loopTwo()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void loopThree()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void loopFour()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void loopFive()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void loopSix()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

}
