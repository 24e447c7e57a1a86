/*
 * Picks the span for a markdown list item from the context. Bullet lists get a BulletItemSpan at
 * the nesting level; any other list type gets an OrderedItemSpan labelled with the item number, a
 * period and a non-breaking space.
 */
package com.walletconnect;

public final class BulletListItemFactory implements Mapper {
   @Override
   public final Object create(MapperInput input, MapperContext context) {
      Object span;
      if (MarkdownProps.ListType.BULLET == MarkdownProps.LIST_TYPE.require(context)) {
         span = new BulletItemSpan(input.theme, MarkdownProps.BULLET_LEVEL.require(context).intValue());
      } else {
         StringBuilder number = new StringBuilder();
         number.append(MarkdownProps.ORDERED_NUMBER.require(context));
         // The no-break space keeps the number label on the same line as the item text.
         number.append(".\u00a0");
         span = new OrderedItemSpan(input.theme, number.toString());
      }

      return span;
   }
}
