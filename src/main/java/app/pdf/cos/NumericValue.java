/*
 * Holds a PDF number as a double and handles reading it from and writing it to the token stream.
 * matchWithContext first tries to parse the number directly from the signature bytes with
 * NumberReader.parseNumber. On success it creates the node and moves the source past those bytes.
 * Otherwise, if the first byte can start a number, a delegate from ObjectFactory reads the number
 * from the source into a new node. NumberReader writes an integral value as an integer and any
 * other value as fixed-point text with trailing zeros removed.
 */
package app.pdf.cos;

import app.geo.layer.runtime.factory.ObjectFactory;
import app.geo.layer.runtime.lang.system.Logger2;
import app.core.runtime.lang.NumberFormatter;
import app.core.runtime.lang.io.StreamException;
import app.core.runtime.lang.text.FormatCulture;
import app.core.runtime.logging.LogManager;
import app.parser.context.ArrayDelegate;
import app.parser.context.StateHandler;
import app.parser.token.OutputSink;
import app.parser.token.TokenReader;
import app.geo.layer.runtime.platform.base.StringHelper;

public final class NumericValue extends AbstractNode implements PdfNumber, StateHandler {

	/**
	 * Static and shared by every instance; getHandler returns it.
	 */
	private static Logger2 logger = LogManager.getLogger( NumberReader.class );

    /**
     * This is the only state. The constructors, setValue, matchWithContext and NumberReader.read
     * all write it directly.
     */
    private double                     value;


    /**
     * Constructeur par défaut de la classe <code>NumericValue</code>.
     */
    public NumericValue( )
    {
        this( 0d );
    }

    /**
     * Constructeur de la classe <code>NumericValue</code>.
     * 
     * @param value La valeur associée au nombre
     */
    public NumericValue( double value)
    {
        this.value = value;
    }

    /**
     * Static access to the field. A null argument throws NullPointerException.
     */
    public static double rawValue( NumericValue numericValue )
    {
    	return numericValue.value;
    }
    @Override
    public final double doubleValue( )
    {
        return value;
    }

    @Override
    public final long longValue( )
    {
        // The cast truncates toward zero, so 3.9 gives 3 and -3.9 gives -3. Out-of-range values
        // saturate and NaN gives 0.
        return (long) value;
    }

    @Override
    public final int intValue( )
    {
        // Truncates like longValue but saturates at the int range, so 3e10 gives
        // Integer.MAX_VALUE.
        return (int) value;
    }

    @Override
    public final boolean acceptSource( TokenReader source )
    {
        // Only this one byte is tested, through matchBytes, to decide whether a number can start
        // here.
        byte b = source.peekBytes( 1 )[ 0 ];

        return matchBytes( new byte[] { b } );
    }

    @Override
    public final ArrayDelegate asArrayDelegate( )
    {
        return new NumberReader( );
    }

    @Override
    public final Logger2 getHandler( )
    {
        return logger;
    }

    @Override
    public final int getKind( )
    {
        return 10;
    }

    @Override
    public final boolean matchBytes( byte[] data )
    {
        // Masking with 0xFF maps the signed byte to 0..255 before comparing it as a char. Only
        // data[0] is examined, so an empty array throws ArrayIndexOutOfBoundsException.
        char c = (char) (data[ 0 ] & 0xFF);

        return ( (c >= '0') && (c <= '9') ) || (c == '.') || (c == '-') || (c == '+');
    }

    @Override
    public final Object getValue( )
    {
        // The double is returned autoboxed as a Double.
        return value;
    }

    @Override
    public final long longValueOf( )
    {
        return (long) value;
    }

    /**
     * Modifie la valeur associée au nombre.
     * 
     * @param value La valeur du nombre
     */
    @Override
    public final void setValue( Object value)
    {
        // The argument must be a Double. A null throws NullPointerException on unboxing, and any
        // other type throws ClassCastException.
        this.value = (Double) value;
        propagateDirty( true );
    }

    @Override
    public final int getStateCode( )
    {
        return 10;
    }

    @Override
    public final String toString( )
    {
        // The pattern allows up to ten optional decimals, so 2.5 prints as 2.5 and 3.0 prints as
        // 3. The separator follows the default FormatCulture.
        return NumberFormatter.format( value, "0.##########", FormatCulture.getDefault() );
    }

    @Override
    protected final PdfObject newInstance( )
    {
        return ObjectFactory.createNumberCodec( value );
    }


    @Override
    public final boolean matchWithContext( byte[] signature, TokenReader source, PdfObject[] result )
    {
        // Par precaution on nettoie la reference au noeud
        result[ 0 ] = null;

        // Only parseNumber is used here, and it is static.
        NumberReader _delegate = new NumberReader( );

        // S'il s'agit d'un nombre...
        double[] parsedValue = new double[]{ 0d };
        int[] length = new int[]{ 0 };

        // For the signature "12.5 ", the digits build 125, the separator raises the divider to 10,
        // and the space stops the scan. This yields 12.5 with length 4. It succeeds because a byte
        // remained after the number.
        boolean success = _delegate.parseNumber( signature, parsedValue, length );
        double number = parsedValue[0];
        int parsedBytes = length[0];


        if( success )
        {
            result[ 0 ] = createNode( );

            ((NumericValue) result[ 0 ]).value = number;

            // Advances the source by the bytes consumed, with the same origin code 1 that
            // NumberReader.read uses to step back one byte.
            source.seek( parsedBytes, 1 );

            return true;
        }

        // Sinon on délègue la lecture depuis la source
        else if( matchBytes( signature ) )
        {
            // This branch is reached when the signature could start a number but parseNumber
            // failed, for example when the digits fill the whole signature. The delegate then
            // reads from the source into the node created next.
            ArrayDelegate ref = ObjectFactory.createNumberDelegate( );

            // On alloue l'espace mémoire nécessaire
            result[ 0 ] = createNode( );

            // On parse
            ref.read( source, result );

            return true;
        }

        // Tous les autres cas on refuse
        return false;
    }


    /**
     * Délégué gérant la lecture et l'écriture des nombres.
     */
    static class NumberReader implements ArrayDelegate {

    	/**
    	 * Private, so instances come only from NumericValue itself, as in createDelegate and
    	 * matchWithContext.
    	 */
    	private NumberReader() {}

        /**
         * Ecrit un nombre dans une sortie.
         * 
         * @param out La sortie
         * @param obj L'objet modele
         * @param needTraceability Doit-on mémoriser l'emplacement du nombre
         * @param position La variable qui sera renseignée si besoin avec l'offset de l'octet où débute l'objet dans le codec
         */
        private static void writeNumber( OutputSink out, PdfObject obj, boolean needTraceability, long[] position )
        {
            NumericValue nbr = (NumericValue) obj;
            // The cast truncates, so the integer form is used only when the value equals its int
            // part and fits in an int. For example, 7.0 writes "7", while 7.25 and 3e10 take the
            // twenty-decimal fixed format with trailing zeros trimmed.
            int i = (int) nbr.value;
            String value = (i == nbr.value) ?
                           String.valueOf( i ) :
                           StringHelper.trimEnd( NumberFormatter.format( nbr.value, "F20", FormatCulture.getDefault() ),
                                                                   '0' );

            // On mémorise le point de départ
            if( needTraceability )
            {
                // The offset is taken before writing so that it points at the first character of
                // the number.
                position[ 0 ] = out.getPosition( );
            }

            out.writeText( value );
        }

        public static boolean parseNumber( byte[] data, double[] value, int[] endIndex )
        {
            // Both outputs are reset first, so empty input leaves 0 and index 0.
            value[ 0 ] = 0d;
            endIndex[ 0 ] = 0;

            double divider = 1d;

            boolean radix = false;
            boolean negative = false;
            char c;

            // Trace for "-3.25]": the '-' sets negative, the digits accumulate 325, and the '.'
            // makes the two later digits raise divider to 100. The ']' stops the scan at endIndex
            // 5, giving -3.25.
            while( endIndex[ 0 ] < data.length )
            {
                c = (char) (data[ endIndex[ 0 ] ] & 0xFF);

                // On incrémente la valeur des chiffres
                if( (c >= '0') && (c <= '9') )
                {
                    value[ 0 ] *= 10d;
                    value[ 0 ] += c - '0';

                    if( radix )
                    {
                        // Counts the digits after the separator so the accumulated integer can be
                        // scaled back at the end.
                        divider *= 10d;
                    }
                }

                // Si on tombe sur le séparateur décimal.
                // Actuellement on accepte de trouver plusieurs fois le séparateur.
                else if( c == '.' )
                {
                    radix = true;
                }

                // Si on tombe sur un signe moins...
                else if( c == '-' )
                {
                    negative = true;
                }

                // ...et pareil pour un signe plus.
                else if( c == '+' )
                {
                    // A later sign overrides an earlier one, and signs are accepted anywhere in
                    // the run.
                    negative = false;
                }

                else
                {
                    break;
                }

                endIndex[ 0 ]++;
            }

            if( negative )
            {
                value[ 0 ] = -value[ 0 ];
            }

            value[ 0 ] /= divider;

            // True only when at least one byte was consumed and a byte remains after the run.
            // Empty input, a first byte that cannot start a number, or a run filling the whole
            // array all return false, though value and endIndex are still set.
            return ( endIndex[ 0 ] > 0 ) && ( endIndex[ 0 ] < data.length );
        }

        @Override
        public void write( OutputSink out, PdfObject o, long[] position )
        {
            // Cleared first, then writeNumber overwrites it with the stream offset.
            position[ 0 ] = 0L;
            NumberReader.writeNumber( out, o, true, position );
        }

        @Override
        public void write( OutputSink out, PdfObject o )
        {
            // A throwaway array fills the parameter because no offset is recorded.
            NumberReader.writeNumber( out, o, false, new long[ 1 ] );
        }

        @Override
        public void read( TokenReader in, PdfObject[] dest )
        {
            double decimal = 1d;
            double fraction = 0d;
            boolean radix = false;
            boolean isNegative = false;

            int c;

            try
            {
                in.markPosition( );

                // Dans le cas d'un digit
                while( !in.isAtEnd( ) )
                {
                    c = in.readChar( );

                    // Dans le cas d'un chiffre
                    if( ( c >= '0' ) && ( c <= '9' ) )
                    {
                        // The digits build an integer in fraction, as in parseNumber, and decimal
                        // scales it afterwards.
                        c -= '0';
                        fraction *= 10d;
                        fraction += (double) c;

                        // Si on est en train de traiter la partie après la virgule on met à jour le diviseur
                        if( radix )
                        {
                            decimal *= 10d;
                        }
                    }
                    // Séparateur décimal
                    else if( c == '.' )
                    {
                        radix = true;
                    }
                    // Signe négatif
                    else if( c == '-' )
                    {
                        // The sign is applied at the end by negating the divisor, so "-12.5" gives
                        // 125 / -10 = -12.5.
                        isNegative = true;
                    }
                    // Signe positif
                    else if( c == '+' )
                    {
                        isNegative = false;
                    }
                    else
                    {
                        // Steps back over the byte that ended the number so that the next reader
                        // sees it.
                        in.seek( -1L, 1 );
                        break;
                    }
                }
            }

            // En cas d'erreur, on abandonne si aucune valeur n'a été lue
            catch( StreamException e )
            {
                // On a stream error, if no nonzero digit was accumulated, the destination keeps
                // its existing value. Otherwise the partial value is still stored below.
                if( fraction == 0d )
                {
                    return;
                }
            }

            // Quand on arrive ici, soit il y a une exception levée et on a réussi à décoder
            // la valeur fractionnaire, soit on a une chaine qui a été parsée sans erreur
            double result = fraction / ( isNegative ? -decimal : decimal );
            ((NumericValue)dest[0]).value = result;
        }
    }

  
}
