/*
 * Runs a contract function call: it encodes the function and sends it through the contract's
 * transaction manager to the contract address at its default block parameter. The response is
 * decoded against the function's output parameters. Only the first decoded value is kept, and it
 * is coerced to the requested return type; an empty result or an unconvertible value raises
 * ContractCallException.
 */
package com.walletconnect;

import java.util.List;
import java.util.concurrent.Callable;

import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.datatypes.Address;

public final class ContractCallTask implements Callable {
    public final FunctionDefinition function;

    public final Class returnType;

    public final SmartContract contract;

    public ContractCallTask(SmartContract smartContract, FunctionDefinition functionDefinition, Class cls) {
        this.contract = smartContract;
        this.function = functionDefinition;
        this.returnType = cls;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SmartContract smartContract = this.contract;
        // getClass is called only so that a null contract throws here, before any encoding is
        // done.
        smartContract.getClass();
        FunctionDefinition functionDefinition = this.function;
        String encodedFunction = FunctionEncoder.encode(functionDefinition);
        String response = smartContract.transactionManager.sendCall(smartContract.contractAddress, encodedFunction, smartContract.defaultBlockParameter);
        List<AbiValue> results = FunctionReturnDecoder.a.c(response, functionDefinition.outputParameters);
        // An empty result list leaves first as null, which leads to the empty-value exception
        // below.
        AbiValue first = !results.isEmpty() ? results.get(0) : null;
        Object value = first;
        if (value == null) {
            throw new ContractCallException("Empty value (0x) returned from contract");
        }
        Object value2 = first.getValue();
        // Conversion order: the decoded wrapper itself if it fits returnType, then its underlying
        // value, then an Address turned into its string form when String was requested; anything
        // else throws.
        if (!this.returnType.isAssignableFrom(value.getClass())) {
            if (this.returnType.isAssignableFrom(value2.getClass())) {
                value = value2;
            } else {
                if (!value.getClass().equals(Address.class) || !this.returnType.equals(String.class)) {
                    throw new ContractCallException("Unable to convert response: " + value2 + " to expected type: " + this.returnType.getSimpleName());
                }
                value = value.toString();
            }
        }
        return value;
    }
}
