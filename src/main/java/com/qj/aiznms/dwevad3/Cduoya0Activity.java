/*
 * Sets a single layout when created and otherwise carries independent helper methods that share no
 * fields. The helpers are static methods printing "Hello", methods that wrap and rethrow an
 * exception, methods returning the current time, methods comparing successive clock reads, and
 * loops with empty bodies. onCreate, the only lifecycle override, calls none of them.
 */
package com.qj.aiznms.dwevad3;

import android.app.Activity;
import android.os.Bundle;

import com.qj.aiznms.R;

import java.util.Date;

public class Cduoya0Activity extends Activity {

    /**
     * The args array is ignored; the three methods below behave the same way.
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
    public static void printHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity requires this super call; omitting it makes the framework throw when onCreate
        // returns.
        super.onCreate(savedInstanceState);
        // Only inflates and shows the layout; no views are looked up or bound here.
        setContentView(R.layout.aiznms_com_qj_aiznms_dwevad3_activity_cduoya0);
    }

    /**
     * Always throws. The checked Exception is caught at once and rethrown as an unchecked
     * RuntimeException that carries it as the cause, so no throws clause is needed and callers
     * find "Failed" via getCause().getMessage().
     */
    void throwFailure() {
        try{
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate() {
        // create a date object with the current time
        return new Date();
    }

    void throwFailureTwo() {
        try{
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailureThree() {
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

    void throwFailureFour() {
        try{
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateThree() {
        // create a date object with the current time
        return new Date();
    }

    /**
     * Each condition reads the clock again, so the two tests compare l1 with different later
     * reads. For example, with l1 = 1000, a second read of 1000 fails the first test, and a third
     * read of 1001 fails the second, so the last message prints.
     */
    void checkTimeOne() {
        long l1 =  System.currentTimeMillis();
        // currentTimeMillis follows the wall clock, so this branch runs only if the system time is
        // set backwards between reads.
        if(System.currentTimeMillis() < l1)
            System.out.println("Time travelling, woo hoo!");
        else if(System.currentTimeMillis() == l1)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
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

    void throwFailureFive() {
        try{
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs ten times, i from 0 to 9, with an empty body and no observable effect; the loops below
     * match it.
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
