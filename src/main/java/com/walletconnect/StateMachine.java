/*
 * Starts a state, advances it per input, and converts states to output.
 */
package com.walletconnect;

public interface StateMachine {
    MachineState start();

    MachineState step(MachineState state, MachineInput input);

    MachineOutput convert(MachineState state);
}
