/*
 * Holds a table of proto extensions plus one extension per proto element kind: constructor, class,
 * function, property, enum entry, parameter, type and type parameter. Each extension maps its
 * proto to a list of AnnotationProto, except detailLoader, which maps a property to a single
 * argument value. All fields are final and are set only by the constructor, positionally and
 * unchanged.
 */
package com.walletconnect;

import java.util.List;

public class ListLoaderRegistry {
   public final ProtoMessage.Extension<ConstructorProto, List<AnnotationProto>> accountLoader;
   public final ProtoMessage.Extension<PropertyProto, List<AnnotationProto>> approvalLoader;
   public final ProtoMessage.Extension<TypeProto, List<AnnotationProto>> balanceLoader;
   public final ProtoMessage.Extension<PropertyProto, List<AnnotationProto>> bridgeLoader;
   public final ProtoMessage.Extension<ClassProto, List<AnnotationProto>> contactLoader;
   /**
    * Unlike the other extensions, this yields one argument value per property rather than a list.
    */
   public final ProtoMessage.Extension<PropertyProto, AnnotationProto.Argument.Value> detailLoader;
   public final ProtoMessage.Extension<PropertyProto, List<AnnotationProto>> historyLoader;
   public final ProtoMessage.Extension<TypeParameterProto, List<AnnotationProto>> listLoader;
   public final ProtoMessage.Extension<FunctionProto, List<AnnotationProto>> nftLoader;
   public final ProtoMessage.Extension<PropertyProto, List<AnnotationProto>> pendingLoader;
   public final ProtoMessage.Extension<ParameterProto, List<AnnotationProto>> priceLoader;
   /**
    * The table passed in by the caller, kept as the same reference.
    */
   public final ExtensionTable repository;
   public final ProtoMessage.Extension<PropertyProto, List<AnnotationProto>> spamLoader;
   public final ProtoMessage.Extension<PropertyProto, List<AnnotationProto>> stakingLoader;
   public final ProtoMessage.Extension<EnumEntryProto, List<AnnotationProto>> swapLoader;
   public final ProtoMessage.Extension<FunctionProto, List<AnnotationProto>> tokenLoader;

   // The second argument is not stored.
   public ListLoaderRegistry(ExtensionTable repository, ProtoMessage.Extension unusedExtension, ProtoMessage.Extension accountLoader, ProtoMessage.Extension contactLoader, ProtoMessage.Extension tokenLoader, ProtoMessage.Extension historyLoader, ProtoMessage.Extension pendingLoader, ProtoMessage.Extension approvalLoader, ProtoMessage.Extension swapLoader, ProtoMessage.Extension detailLoader, ProtoMessage.Extension priceLoader, ProtoMessage.Extension balanceLoader, ProtoMessage.Extension listLoader) {
      // Arguments bind to fields by parameter position, not by the order the fields are declared,
      // so callers must pass them in the constructor's order.
      this.repository = repository;
      this.accountLoader = accountLoader;
      this.contactLoader = contactLoader;
      this.tokenLoader = tokenLoader;
      // nftLoader, spamLoader, stakingLoader and bridgeLoader have no constructor parameter and
      // are null on every instance, so readers of these four must handle null.
      this.nftLoader = null;
      this.historyLoader = historyLoader;
      this.pendingLoader = pendingLoader;
      this.approvalLoader = approvalLoader;
      this.spamLoader = null;
      this.stakingLoader = null;
      this.bridgeLoader = null;
      this.swapLoader = swapLoader;
      this.detailLoader = detailLoader;
      this.priceLoader = priceLoader;
      this.balanceLoader = balanceLoader;
      this.listLoader = listLoader;
   }
}
